/*
 * Shows the installed apps loaded in the background, lets the user mark them as favorites, and
 * saves those marks to a Room-backed repository when the view is destroyed. The shared listApps
 * holds the wrappers the adapter shows, and the handler flips their isFavorite values and the view
 * model's isSelectAll flag. Each view creation counts openings: for the first three it hides the
 * screen behind a guide dialog, and after that it asks for usage access. FavoriteAppService starts
 * once the settings screen returns with access granted. A banner ad is loaded unless the stored
 * PAY preference holds a value other than FREE or ONE_KEY.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect

import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AdsClass
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.asynctasks.LoadFavoriteAppTask
import com.brisavio.turbovpn.hotspotshield.asynctasks.SimpleTask
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.FavoriteApp
import com.brisavio.turbovpn.hotspotshield.data.room.repository.FavoriteAppRepository
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentAutoProtectionBinding
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.OnItemClickListener
import com.brisavio.turbovpn.hotspotshield.services.FavoriteAppService
import com.brisavio.turbovpn.hotspotshield.ui.adapters.FavoriteAppAdapter
import com.brisavio.turbovpn.hotspotshield.ui.dialog.GuideProtectionDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment

import java.util.ArrayList

class AutoProtectionFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): AutoProtectionFragment {
            return AutoProtectionFragment()
        }
    }

    private lateinit var binding: FragmentAutoProtectionBinding
    private lateinit var model: AutoProtectViewModel
    var adView: AdView? = null

    private val TAG = AutoProtectionFragment::class.java.simpleName
    private lateinit var repository: FavoriteAppRepository
    /**
     * Request code that onActivityResult matches to tell the usage-access settings result apart
     * from other results.
     */
    private val RC_USAGE_PERMISSION = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping to the activity lets the view model, including isSelectAll and isLoading,
        // outlive this fragment's views.
        model = ViewModelProviders.of(activity!!, AutoProtectFactory()).get(AutoProtectViewModel::class.java)
        repository = FavoriteAppRepository.getInstance(AppDatabase.getInstance(context!!).favoriteAppDao())
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onDetach() {
        super.onDetach()
        adView?.destroy()
    }

    /**
     * Stays empty until the load task completes, so a view destroyed before then saves nothing.
     * Both the handler and onDestroyView read it.
     */
    private val listApps = ArrayList<AppInfoWrapper>()

    private val handler = AutoProtectHandler()
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentAutoProtectionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        Log.e("","")

        // Runs after inflation because it may hide binding.root until the guide dialog is
        // confirmed.
        checkTimeOpenProtection()

        binding.toolbarAutoProtect.setBackListener {
            listener?.onBackToHome()
        }

        binding.model = model
        binding.handler = handler

        LoadFavoriteAppTask(this, object : LoadFavoriteAppTask.OnLoadAppListener {
            override fun onStart() {
                model.isLoading.value = true
            }

            // Each completion refills listApps and installs a new adapter over the same wrappers,
            // so handler edits and the displayed rows refer to the same objects.
            override fun onComplete(allApps: List<AppInfoWrapper>) {
                model.isLoading.value = false
                listApps.clear()
                listApps.addAll(allApps)
                val adapter = FavoriteAppAdapter(allApps, handler, this@AutoProtectionFragment)
                binding.rvListApps.adapter = adapter
            }
        }).execute()

        // A missing PAY value also loads the banner. Only a non-null value other than FREE or
        // ONE_KEY skips it, and then adView stays null so the lifecycle calls do nothing.
        if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context)!=null) {
            if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) == "FREE"
                    || MyPreferenceHelper.getString(MyPreferenceHelper.PAY, context) == "ONE_KEY") {
                adView = AdsClass.loadAdmobBannerTo(context!!, binding.rlADS, AdSize.BANNER)
            }
        }else {
            adView = AdsClass.loadAdmobBannerTo(context!!, binding.rlADS, AdSize.BANNER)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the guide dialog has set the root to GONE, the check below does nothing here and is
        // repeated after the dialog's positive button.
        checkUsagePermission()
    }

    internal fun checkUsagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The visibility test keeps the permission dialog from stacking on top of the guide
            // dialog.
            if (!CommonUtils.isUsageAccessGranted(activity) && binding.root.visibility == View.VISIBLE &&
                    activity != null)
            {
                requestUsagePermission()
            }
        }
    }

    // For the first three openings, hide the screen and show the guide dialog first
    private fun checkTimeOpenProtection() {
        val prefs = PrefUtils.getInstance(context)
        val countTimeOpen = prefs.getInt("auto_protection", 0)
        // For example, a stored 2 is written back as 3 and the guide shows. At the next opening, 3
        // fails the test and the screen opens directly.
        if (countTimeOpen != null && countTimeOpen < 3) {
            prefs.putInt("auto_protection", countTimeOpen + 1)
            binding.root.visibility = View.GONE
            GuideProtectionDialog(context!!).setPositiveButtonClick {
                binding.root.visibility = View.VISIBLE
                // Waits 200 ms after making the root visible again, then reruns the permission
                // check, which now passes its visibility test.
                binding.root.postDelayed({
                    checkUsagePermission()
                }, 200)
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_USAGE_PERMISSION) {
            // Access is checked again because the settings screen can return without a grant.
            // Before Lollipop this branch always falls through to starting the service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !CommonUtils.isUsageAccessGranted(activity)) {
                Toast.makeText(context, "Can not doing this action without permission", Toast.LENGTH_SHORT).show()
            } else {
                activity?.startService(Intent(context, FavoriteAppService::class.java))
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun requestUsagePermission() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Need permission")
        var message = getString(R.string.request_usage_permission)
        // Inserts the app name into the placeholder of the permission message resource.
        message = String.format(message, getString(R.string.app_name))
        // With setCancelable(false), only OK or Cancel can close the dialog. OK opens the
        // usage-access settings with RC_USAGE_PERMISSION so the result comes back to
        // onActivityResult.
        builder.setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    startActivityForResult(intent, RC_USAGE_PERMISSION)
                    dialog.dismiss()
                }.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
        builder.show()
    }

    override fun onDestroyView() {
        // The banner belongs to this view; a recreated view loads a new one.
        adView?.destroy()
        adView = null
        // Writes back every wrapper: a FavoriteApp keyed by package name is inserted when marked
        // and deleted otherwise, so the stored set follows the final on-screen marks. A null
        // applicationInfo or isFavorite value throws here.
        SimpleTask {
            listApps.forEach {
                val packageName = it.applicationInfo.value!!.activityInfo.packageName
                val favorite = FavoriteApp(packageName)
                if (it.isFavorite.value!!) {
                    repository.insert(favorite)
                } else {
                    repository.delete(favorite)
                }
            }
        }.execute()
        super.onDestroyView()
    }

    /**
     * Bound to the layout as handler. It changes the shared wrappers and view model flags in
     * response to clicks on the select-all row and on list items.
     */
    inner class AutoProtectHandler : BaseHandler(), OnItemClickListener {

        fun onClick(view: View?) {
            if (view?.id == binding.llSelectAll.id) {
                // A null isSelectAll counts as false, so the first tap turns select-all on.
                model.isSelectAll.value = model.isSelectAll.value != true
                val isSelectAll = model.isSelectAll.value == true
                // Turning select-all on marks every app, and turning it off unmarks every app. It
                // only sets values that would change.
                if (isSelectAll) {
                    listApps.forEach {
                        if (!it.isFavorite.value!!) {
                            it.isFavorite.value = true
                        }
                    }
                } else {
                    listApps.forEach {
                        if (it.isFavorite.value!!) {
                            it.isFavorite.value = false
                        }
                    }
                }
            }
        }

        override fun onItemClick(item: Any, position: Int) {
            if (item is AppInfoWrapper) {
                // Flips the mark and refreshes only that row through the adapter.
                item.isFavorite.value = !item.isFavorite.value!!
                binding.rvListApps.adapter?.notifyItemChanged(position)
                // Unmarking any app clears select-all. Marking the last unmarked app does not turn
                // it back on.
                if (!item.isFavorite.value!!) {
                    model.isSelectAll.value = false
                }
            }
        }
    }
}
