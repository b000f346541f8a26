/*
 * Builds the list of launcher apps, other than this one, that hold the INTERNET permission, and
 * marks each as favorite when its package name matches a stored FavoriteApp. The fragment is held
 * weakly and its view lifecycle owner is read once at construction; if the context or that owner
 * is missing, an empty list is returned. The listener gets onStart on the main thread before the
 * work and onComplete with the result after it, while the installed-app query and the favorites
 * lookup run in doInBackground.
 */
package com.brisavio.turbovpn.hotspotshield.asynctasks

import android.Manifest
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.AsyncTask
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp
import com.brisavio.turbovpn.hotspotshield.data.room.repository.FavoriteAppRepository
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AppInfoWrapper
import java.lang.ref.WeakReference

class LoadFavoriteAppTask(fragment: BaseFragment, private val listener: OnLoadAppListener) : AsyncTask<Void, Void, List<AppInfoWrapper>>() {
    private val fragmentRef: WeakReference<BaseFragment> = WeakReference(fragment)
    /**
     * Read once when the task is built; later it is only checked for null, never observed.
     */
    private var lifecycleOwner:LifecycleOwner? = fragmentRef.get()?.viewLifecycleOwner
    private val TAG = LoadFavoriteAppTask::class.java.simpleName

    interface OnLoadAppListener {
        fun onStart()
        fun onComplete(allApps: List<AppInfoWrapper>)
    }

    override fun onPreExecute() {
        listener.onStart()
    }

    override fun doInBackground(vararg params: Void): List<AppInfoWrapper> {
        val context = fragmentRef.get()?.context

        if (context != null && lifecycleOwner != null) {
            val allApps = getInstalledApps(context)
            // The favorites are fetched with a plain, non-LiveData call because this code runs off
            // the main thread.
            val repository = FavoriteAppRepository.getInstance(AppDatabase.getInstance(context).favoriteAppDao())
            val favoriteApps = repository.getFavoriteAppsWithoutLiveData()
            val listApp: ArrayList<AppInfoWrapper> = ArrayList()
            val listFavoriteApp = ArrayList<ResolveInfo>()
            allApps.forEach {
                // For example, with stored favorites for packages a and b, a launcher entry of
                // package b is wrapped with isFavorite true and one of package c with false.
                val isFavorite = isFavoriteApp(it.activityInfo.packageName, favoriteApps)
                listApp.add(AppInfoWrapper(it, isFavorite))
                if (isFavorite) {
                    listFavoriteApp.add(it)
                }
            }
            return listApp
        } else {
            return ArrayList()
        }
    }

    private fun getAllApp(context: Context): ArrayList<ApplicationInfo> {
        val pm: PackageManager = context.packageManager
        val apps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        val listApps = ArrayList<ApplicationInfo>()
        val listAppOk = apps.filter {
            isAppUsingInternet(it.packageName, pm)
                    && it.packageName != context.packageName
        }

        listApps.addAll(listAppOk)

        return listApps
    }

    /**
     * Each launcher activity is a separate entry, so a package with two launcher activities
     * appears twice in the result.
     */
    private fun getInstalledApps(context: Context): ArrayList<ResolveInfo> {
        val allApps = ArrayList<ResolveInfo>()
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val pkgAppsList = context.packageManager.queryIntentActivities(mainIntent, 0)

        val pm: PackageManager = context.packageManager
        val packageName = context.packageName
        val appList = pkgAppsList.filter {
            val appPackageName = it.activityInfo.packageName
            isAppUsingInternet(appPackageName, pm) && (it.activityInfo.packageName != packageName) }
        allApps.addAll(appList)

        return allApps
    }

    private fun isSystemApp(packageInfo: ApplicationInfo): Boolean {
        return packageInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    /**
     * INTERNET is a normal permission, so PackageManager reports it granted for any package that
     * declares it.
     */
    private fun isAppUsingInternet(packageName: String, pm: PackageManager): Boolean {
        val checkPermission = pm.checkPermission(Manifest.permission.INTERNET, packageName)
        return checkPermission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Scans the favorites linearly for each app, stopping at the first match.
     */
    private fun isFavoriteApp(packageName: String, favoriteApps: List<FavoriteApp>): Boolean {
        favoriteApps.forEach {
            if (it.packageName == packageName) {
                return true
            }
        }
        return false
    }

    override fun onPostExecute(allApps: List<AppInfoWrapper>) {
        listener.onComplete(allApps)
    }
}
