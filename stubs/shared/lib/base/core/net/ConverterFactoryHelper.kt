// Stand-in for the shared base library (not served by any registry): the Retrofit converter, Gson from converter-gson.
package shared.lib.base.core.net

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

object ConverterFactoryHelper {
    @JvmStatic
    fun create(): Converter.Factory = GsonConverterFactory.create()
}
