/*
 * Builds sample data for lists: one set parsed from a JSON file, and one fixed list of strings.
 */
package com.example.dypreferred.util

import android.content.Context
import bean.viewholder.ResultListStringCname
import bean.viewholder.ResultStringCname
import com.google.gson.Gson
import java.util.ArrayList

fun initTestData(context: Context): MutableList<ResultStringCname> {

    // Reads the JSON text of "ResultListString.json" through JsonDataUtil.
    val json = JsonDataUtil.getJson(context, "ResultListString.json")
    val gson = Gson()
    // Gson maps the whole document onto ResultListStringCname, and its resultListString is
    // returned.
    val result: ResultListStringCname = gson.fromJson<ResultListStringCname>(json, ResultListStringCname::class.java)

    return result.resultListString
}

fun initLotteryData(context: Context): MutableList<String> {

    // Returns twelve identical entries.
    val list: MutableList<String> = ArrayList()

    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")
    list.add("yi")

    return list
}
