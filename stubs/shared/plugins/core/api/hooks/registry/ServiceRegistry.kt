// Stand-in for the shared plug-in host library (not served by any registry): keeps the registered service factory.
package shared.plugins.core.api.hooks.registry

import shared.lib.base.core.service.impl.ServiceFactory

object ServiceRegistry {
    @Volatile
    var factory: ServiceFactory? = null
        private set

    @JvmStatic
    fun register(factory: ServiceFactory) {
        this.factory = factory
    }
}
