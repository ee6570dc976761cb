// Stand-in for the shared plug-in host library (not served by any registry): the app's service factory, handed to ServiceRegistry.
package shared.lib.base.core.service.impl

open class ServiceFactory
