/*
 * Collects the Koin definitions the app starts with. The three view models come from viewModel
 * definitions, FeedbackHRepository and RowSource are single shared instances, and ReceiverLambda
 * is added as a factory definition.
 */
package shared.lib.base.core.app

import app.data.repository.remote.feedback.FeedbackHRepository
import app.lambda.ReceiverLambda
import app.model.model.RowSource
import com.yx.happy.weather.vmh.FHeedbackViewModel
import com.yx.happy.weather.vmh.SHplashViewModel
import com.yx.happy.weather.vmh.WHeatherViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {

    private val viewModelModule = module {
        viewModel { SHplashViewModel() }
        viewModel { WHeatherViewModel() }
        viewModel { FHeedbackViewModel(get()) }
    }

    private val dataModule = module {
        single { FeedbackHRepository() }
        single { RowSource() }
        factory(definition = ReceiverLambda)
    }

    fun getModules(): List<Module> = listOf(viewModelModule, dataModule)
}
