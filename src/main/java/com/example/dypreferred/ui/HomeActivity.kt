/*
 * Builds its own NavHostController in place of a NavHostFragment and registers TabNavigator under
 * the "fragment" name, so the graph's fragment destinations go through it. It then loads
 * mobile_navigation. Each bottom-navigation item id is passed straight to navigate, so menu item
 * ids must match destination ids. TabNavigator swaps fragments in nav_host_fragment_activity_home
 * through the activity's fragment manager.
 */
package com.example.dypreferred.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityHomeBinding

/**
 * 首页: the bottom navigation switches the tabs of the mobile_navigation graph in nav_host_fragment_activity_home.
 */
class HomeActivity : AbstractDataBindingActivity<ActivityHomeBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun initView(savedInstanceState: Bundle?) {
        val navController = NavHostController(this)
        navController.navigatorProvider.addNavigator(TabNavigator())
        // Attaches the controller to the container view, so that a nav controller looked up from
        // views inside the container finds this one.
        Navigation.setViewNavController(mViewBinding.container, navController)
        // Must come after addNavigator, because inflating the graph's destinations looks up their
        // navigator by name.
        navController.setGraph(R.navigation.mobile_navigation)
        mViewBinding.navView.setOnItemSelectedListener {
            // Returning true marks the tapped item as selected.
            navController.navigate(it.itemId)
            true
        }
    }

    /**
     * Shows a graph's fragment destination (android:name) in the tab container, with the navigation arguments.
     * A bottom-menu tab starts afresh; any other destination goes on the back stack, so that back returns to its tab.
     */
    @Navigator.Name("fragment")
    inner class TabNavigator : Navigator<TabNavigator.Destination>() {
        inner class Destination : NavDestination(this@TabNavigator) {
            var className = ""

            override fun onInflate(context: Context, attrs: AttributeSet) {
                super.onInflate(context, attrs)
                className = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
            }
        }

        override fun createDestination() = Destination()

        override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination {
            // Creates a new fragment on every navigation, including a return to a tab already
            // shown.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, destination.className)
            fragment.arguments = args
            val tab = mViewBinding.navView.menu.findItem(destination.id) != null
            // A tab first clears the whole fragment back stack, so pressing back on a tab finds no
            // earlier fragment to pop.
            if (tab) supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment_activity_home, fragment)
                .apply { if (!tab) addToBackStack(null) }.commit()
            // Returning the destination tells NavController to record it on its own back stack.
            return destination
        }
    }
}
