package com.yx.happy.weather.ui.base

import android.os.Bundle
import com.yx.happy.weather.vmh.baseh.BaseViewModel

abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity() {

    lateinit var mViewModel: VM

    /**
     * The view model is made and observed before BaseActivity runs initView and initData.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        startObserve()
        super.initActivity(savedInstanceState)
    }

    abstract fun initVM(): VM

    abstract fun startObserve()
}
