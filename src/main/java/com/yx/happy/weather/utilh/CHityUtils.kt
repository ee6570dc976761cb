package com.yx.happy.weather.utilh

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yx.happy.weather.beanh.AdressHManagerBean

/**
 * The user's cities, kept as one Gson JSON list in MMKV under KEY_CITYS, in display order.
 */
object CHityUtils {
    private const val KEY_CITYS = "select_citys"
    private val gson = Gson()
    private val listType = object : TypeToken<ArrayList<AdressHManagerBean>>() {}.type

    val selectCitys: MutableList<AdressHManagerBean>
        @JvmName("selectCitysProperty") get() = getSelectCitys()

    fun getSelectCitys(): MutableList<AdressHManagerBean> {
        val json = MHmkvUtil.getString(KEY_CITYS)
        if (json.isNullOrEmpty()) return ArrayList()
        return gson.fromJson<ArrayList<AdressHManagerBean>>(json, listType) ?: ArrayList()
    }

    fun setCitys(list: List<AdressHManagerBean>) {
        MHmkvUtil.set(KEY_CITYS, gson.toJson(list))
    }

    /** Removes the city with bean's id; false when it is not stored. */
    fun deleteCity(bean: AdressHManagerBean): Boolean {
        val list = getSelectCitys()
        if (!list.removeAll { it.cityId == bean.cityId }) return false
        setCitys(list)
        return true
    }

    /** Makes the city with bean's id the only default; false when it is not stored. */
    fun updateCity(bean: AdressHManagerBean): Boolean {
        val list = getSelectCitys()
        if (list.none { it.cityId == bean.cityId }) return false
        list.forEach { it.isDefault = it.cityId == bean.cityId }
        setCitys(list)
        return true
    }

    /** Adds a chosen city at the end; the first city becomes the default. False when already stored. */
    fun addCity(bean: AdressHManagerBean): Boolean {
        val list = getSelectCitys()
        if (list.any { it.cityId == bean.cityId }) return false
        list.add(AdressHManagerBean(bean.cityId, bean.name, false, list.none { it.isDefault }))
        setCitys(list)
        return true
    }

    /**
     * Stores the located city first in the list, replacing the previous located city (and the same
     * city added by hand); it is the default when it replaces the default or none is set. Returns 1.
     */
    fun updateLocation(city: LHocationUtils.CityHBean): Int {
        if (city.name.isNullOrEmpty()) return 0
        val list = getSelectCitys()
        val replaced = list.filter { it.isLocation || it.cityId == city.cityId }
        list.removeAll(replaced)
        val isDefault = replaced.any { it.isDefault } || list.none { it.isDefault }
        list.add(0, AdressHManagerBean(city.cityId, city.name, true, isDefault))
        setCitys(list)
        return 1
    }

    /** The bundled city list (assets/city_list.json: [{"cityId":..,"name":".."}]). */
    fun getAllCitys(context: Context): List<AdressHManagerBean> {
        val json = context.assets.open("city_list.json").bufferedReader(Charsets.UTF_8).use { it.readText() }
        return gson.fromJson(json, listType)
    }
}
