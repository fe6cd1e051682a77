package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.mine.CustomerService
import com.elsavel.Weddingg.bean.ResultBean
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps ResultBean<CustomerService> at runtime for Gson.
 */
class CustomerServiceType : TypeToken<ResultBean<CustomerService>>()
