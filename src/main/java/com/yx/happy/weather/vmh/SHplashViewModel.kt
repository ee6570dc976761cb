/*
 * Adds nothing to BaseViewModel. AppModules registers it with Koin.
 */
package com.yx.happy.weather.vmh

import com.yx.happy.weather.vmh.baseh.BaseViewModel

class SHplashViewModel : BaseViewModel()
