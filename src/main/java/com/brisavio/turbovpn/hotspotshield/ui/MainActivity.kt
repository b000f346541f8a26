/*
 * Hosts a single fragment container that starts on a loading screen, optionally reconnects the
 * previous VPN once the account has loaded, and then swaps screens when fragments ask through the
 * listener interfaces. Every screen change made through openFragment is committed only while the
 * activity is resumed; otherwise one pending request is stored and onResume replays it. The
 * activity also starts two background services, may ask the user to exempt the app from battery
 * optimization, and keeps the signed-in account synced from the Realtime Database while resumed.
 * It exposes the bound OpenVPNService to fragments through a ServiceConnection, and the billing
 * helper gets first chance at activity results.
 */
package com.brisavio.turbovpn.hotspotshield.ui

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.databinding.ActivityMainBinding
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.Constants
import com.brisavio.turbovpn.hotspotshield.helpers.PowerManagerUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.helpers.VpnUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.DirectionTransaction
import com.brisavio.turbovpn.hotspotshield.interfaces.OnFragmentInteractListener
import com.brisavio.turbovpn.hotspotshield.interfaces.OnFragmentSelectVpnListener
import com.brisavio.turbovpn.hotspotshield.services.FavoriteAppService
import com.brisavio.turbovpn.hotspotshield.services.NetworkChangerService
import com.brisavio.turbovpn.hotspotshield.ui.dialog.WhiteListDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.loading.LoadingFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn

import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus

class MainActivity : AppCompatActivity(), OnFragmentInteractListener, OnFragmentSelectVpnListener {

	private val TAG = MainActivity::class.java.simpleName

	private lateinit var binding : ActivityMainBinding
	/**
	 * True only between onResume and onPause. openFragment reads it to decide whether to commit
	 * now or defer, so no transaction is committed while the activity is paused or stopped.
	 */
	private var safeCommit = false
	/**
	 * Holds only the latest deferred request. A second request made while paused overwrites the
	 * first, together with the back stack flag and direction in the next two fields. It is cleared
	 * after a successful commit.
	 */
	private var pendingFragment: Fragment? = null
	private var pendingAddToBackStack = false
	private var pendingDirection : DirectionTransaction? = null
	/**
	 * Created in onCreate. onActivityResult offers it every result before the default handling.
	 */
	internal var mBillingHelper: IabHelper? = null
	/**
	 * Set by serviceConnection when a LocalBinder connects and cleared on disconnect. Fragments
	 * read it through getOpenVpnService, so it stays null until some bind that uses
	 * getServiceConnection has connected.
	 */
	private var mService: OpenVPNService? = null
	/**
	 * Cached home screen. It is set whenever openFragment receives a LauncherFragment and reused
	 * by onBackToHome. onBackPressed checks its visibility to decide whether to finish.
	 */
	var launcherFragment : LauncherFragment? = null
	private var whiteListDialog : WhiteListDialog? = null
	/**
	 * Kept together with accountListener so that onPause can detach the listener that
	 * checkUpdateAccount registered.
	 */
	private var accountRef: DatabaseReference? = null
	private var accountListener: ValueEventListener? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this@MainActivity, R.layout.activity_main)

		mBillingHelper = IabHelper(this@MainActivity, ConstantsAds.base64EncodedPublicKey)
		ConstantsAds.initSubscription(this@MainActivity, mBillingHelper!!)

		// Only on a fresh start, because after recreation the fragment manager restores the
		// existing fragments. safeCommit is still false at this point, so openFragment stores the
		// loading fragment as pending and onResume performs the actual commit.
		if (savedInstanceState == null) {
			// A missing extra counts as false.
			val loadingFragment = LoadingFragment.newInstance(intent.getBooleanExtra("is_loaded_data", false))
			loadingFragment.setOnLoadingAccountListener(object : LoadingFragment.OnLoadingAccountListener {
				override fun onLoadAccountFinish() {
					// Auto-connection is attempted only after the loading screen reports that the
					// account has finished loading, not at creation time.
					checkAutoConnection()
				}
			})
			openFragment(loadingFragment, false, null)
		}
		// Runs on every creation, including recreation after a configuration change.
		checkAppService()
	}

	override fun onResume() {
		super.onResume()
		checkUpdateAccount()
		// safeCommit must be set before the replay below, or openFragment would just store the
		// pending fragment again. The replay keeps the back stack choice and direction of the
		// deferred request.
		safeCommit = true
		if (pendingFragment != null)
			openFragment(pendingFragment!!, pendingAddToBackStack, pendingDirection)
	}

	override fun onPause() {
		super.onPause()
		safeCommit = false
		// checkUpdateAccount adds the listener again on the next onResume.
		accountListener?.let { accountRef?.removeEventListener(it) }
	}

	/**
	 * Does nothing when no user is signed in. Otherwise it listens on users/<uid>, and each change
	 * whose snapshot exists and has a key equal to the uid (case-sensitive) is deserialized into
	 * AccountSignIn and stored through AccountUtils. Cancellation is ignored. A new listener
	 * object is created on each onResume, and the previous one was removed in onPause.
	 */
	private fun checkUpdateAccount() {
		val mAuth = FirebaseAuth.getInstance()
		val currentUser = mAuth.currentUser ?: return
		val myRef = FirebaseDatabase.getInstance().reference.child("users")
		accountRef = myRef.child(currentUser.uid)
		accountListener = accountRef?.addValueEventListener(object : ValueEventListener {

			override fun onCancelled(p0: DatabaseError) {}
			override fun onDataChange(dataSnapshot: DataSnapshot) {
				if (dataSnapshot.exists() && dataSnapshot.key.equals(currentUser.uid, false)) {
					val accountSignIn = dataSnapshot.getValue(AccountSignIn::class.java)
					if (accountSignIn != null) {
						AccountUtils.setAccountSignIn(accountSignIn)
					}
				}
			}
		})

	}

	/**
	 * The stored flag defaults to true when it was never written, so a fresh install counts as a
	 * first launch until onStop writes false.
	 */
	private fun firstTimeLaunch(): Boolean? {
		return PrefUtils.getInstance(this@MainActivity).getBoolean("first_launch", true)
	}

	/**
	 * FavoriteAppService is started only on API 21+, when usage access is granted and the service
	 * is not already running. The battery-exemption dialog logic runs only inside the branch that
	 * starts NetworkChangerService, so it can appear only on launches where that service was not
	 * running. It also requires the "white_list" preference, which defaults to true and becomes
	 * false once the user declines to see the dialog again.
	 */
	private fun checkAppService() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (CommonUtils.isUsageAccessGranted(this@MainActivity) && !CommonUtils.isMyServiceRunning(this@MainActivity, FavoriteAppService::class.java)) {
				startService(Intent(this@MainActivity, FavoriteAppService::class.java))
			}
		}

		if (!CommonUtils.isMyServiceRunning(this@MainActivity, NetworkChangerService::class.java)) {
			startService(Intent(this@MainActivity, NetworkChangerService::class.java))

			val manufacturer = Build.MANUFACTURER
			val sharedUtils = PrefUtils.getInstance(this@MainActivity)
			if (sharedUtils.getBoolean("white_list", true) == true) {
				// Each of the three manufacturer names below, compared case-insensitively, gets
				// the same two-permission dialog. On API 23+ without the exemption, Agree requests
				// it. Once the exemption is granted, or below API 23, Agree opens the power
				// manager screen instead. The three branches differ only in the name they match.
				if (manufacturer.equals("huawei", ignoreCase = true)) {

					val alertDialog = getAlertDialog(true)
					alertDialog.setListener(object : WhiteListDialog.OnWhiteListListener {
						override fun onShowAgain(showAgain: Boolean) {
							if (!showAgain) sharedUtils.putBoolean("white_list", false)
						}

						override fun onCancel() {
							alertDialog.dismiss()
						}

						override fun onAgree() {
							alertDialog.dismiss()
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								if (!PowerManagerUtils.checkIgnoreBatteryPermission(this@MainActivity)) {
									PowerManagerUtils.requestIgnoreBatteryOptimization(this@MainActivity)
								} else {
									PowerManagerUtils.openPowerManagerActivity(this@MainActivity)
								}
							} else {
								PowerManagerUtils.openPowerManagerActivity(this@MainActivity)
							}
						}
					})
					alertDialog.show()
				} else if (manufacturer.equals("xiaomi", ignoreCase = true)) {
					val alertDialog = getAlertDialog(true)
					alertDialog.setListener(object : WhiteListDialog.OnWhiteListListener {
						override fun onShowAgain(showAgain: Boolean) {
							if (!showAgain) sharedUtils.putBoolean("white_list", false)
						}

						override fun onCancel() {
							alertDialog.dismiss()
						}

						override fun onAgree() {
							alertDialog.dismiss()
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								if (!PowerManagerUtils.checkIgnoreBatteryPermission(this@MainActivity)) {
									PowerManagerUtils.requestIgnoreBatteryOptimization(this@MainActivity)
								} else {
									PowerManagerUtils.openPowerManagerActivity(this@MainActivity)
								}
							} else {
								PowerManagerUtils.openPowerManagerActivity(this@MainActivity)
							}
						}
					})
					alertDialog.show()
				} else if (manufacturer.equals("LG", ignoreCase = true)) {
					val alertDialog = getAlertDialog(true)
					alertDialog.setListener(object : WhiteListDialog.OnWhiteListListener {
						override fun onShowAgain(showAgain: Boolean) {
							if (!showAgain) sharedUtils.putBoolean("white_list", false)
						}

						override fun onCancel() {
							alertDialog.dismiss()
						}

						override fun onAgree() {
							alertDialog.dismiss()
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								if (!PowerManagerUtils.checkIgnoreBatteryPermission(this@MainActivity)) {
									PowerManagerUtils.requestIgnoreBatteryOptimization(this@MainActivity)
								} else {
									PowerManagerUtils.openPowerManagerActivity(this@MainActivity)
								}
							} else {
								PowerManagerUtils.openPowerManagerActivity(this@MainActivity)
							}
						}
					})
					alertDialog.show()
				} else {
					// For any other manufacturer, a one-permission dialog appears only on API 23+
					// and only while the exemption is missing. Agree then only requests the
					// exemption. Below API 23 nothing is shown. This is the only dialog stored in
					// whiteListDialog, which onDestroy dismisses.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (!PowerManagerUtils.checkIgnoreBatteryPermission(this@MainActivity)) {
							whiteListDialog = getAlertDialog(false)
							whiteListDialog?.setListener(object : WhiteListDialog.OnWhiteListListener {
								override fun onShowAgain(showAgain: Boolean) {
									if (!showAgain) sharedUtils.putBoolean("white_list", false)
								}

								override fun onCancel() {
									whiteListDialog?.dismiss()
								}

								override fun onAgree() {
									whiteListDialog?.dismiss()
									PowerManagerUtils.requestIgnoreBatteryOptimization(this@MainActivity)
								}
							})
							whiteListDialog?.show()
						}
					}

				}
			}
		}
	}

	/**
	 * Builds a WhiteListDialog with the shared title and picks the message from twoPerms. true is
	 * used where Agree may lead to both the exemption request and the power manager screen. The
	 * dialog is made non-cancelable, so only the listener's onCancel or onAgree dismisses it.
	 */
	private fun getAlertDialog(twoPerms: Boolean): WhiteListDialog {

		val alertDialog = WhiteListDialog(this@MainActivity)

		alertDialog.title = getString(R.string.add_to_white_list)

		alertDialog.message = if (twoPerms) {
			getString(R.string.two_perm_white_list)
		} else
			getString(R.string.one_perm_white_list)
		alertDialog.setCancelable(false)
		return alertDialog
	}

	/**
	 * After the first stop, first_launch becomes false. For example, on a fresh install the
	 * loading screen finishes with first_launch still true, so no auto-connect happens. On the
	 * next launch, checkAutoConnection can pass its first-run check.
	 */
	override fun onStop() {
		if (firstTimeLaunch() == true) {
			PrefUtils.getInstance(this@MainActivity).putBoolean("first_launch", false)
		}
		super.onStop()
	}

	/**
	 * Writes false to the Destroy preference and caches the current account validity under
	 * "is_valid_acc". If the stored dialog is still showing it is dismissed, so its window does
	 * not outlive the activity.
	 */
	override fun onDestroy() {
		MyPreferenceHelper.putBooleanValue(MyPreferenceHelper.Destroy, false, this@MainActivity)
		PrefUtils.getInstance(this@MainActivity).putBoolean("is_valid_acc", VpnUtils.isAccountValid(this@MainActivity))

		if (whiteListDialog != null){
			if (whiteListDialog!!.isShowing) whiteListDialog?.dismiss()
		}
		super.onDestroy()
	}

	/**
	 * A power-setting result opens the power manager screen and then still falls through to the
	 * billing helper. super.onActivityResult runs only when the helper exists and does not handle
	 * the result. With a null helper, super is skipped as well.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == Constants.RC_POWER_SETTING) {
			PowerManagerUtils.openPowerManagerActivity(this@MainActivity)
		}

		if (mBillingHelper == null) {
			return
		}

		if (!mBillingHelper!!.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	private fun checkAutoConnection() {
		val isFirstRun = PrefUtils.getInstance(this).getBoolean("first_launch", true)
		// All three conditions must hold: not the first run, autoConnection set to true (a null
		// value counts as off), and no VPN already active.
		if (isFirstRun == false && CommonUtils.getDefaultSetting(this).autoConnection.value == true && !VpnStatus.isVPNActive()) {
			VpnUtils.connectPreviousVpn(this)
		}
	}

	/**
	 * Returns home with a right-to-left animation first and then asks the launcher to connect.
	 * onBackToHome creates the launcher if needed, so it exists by the time of the connect call.
	 */
	override fun onSelectAndBack(location: LocationEntity) {
		onBackToHome(DirectionTransaction.RIGHT_TO_LEFT)
		if (launcherFragment != null)
			launcherFragment!!.connectToLocation(location)
	}

	override fun getOpenVpnService(): OpenVPNService? {
		return mService
	}

	override fun getServiceConnection(): ServiceConnection {
		return serviceConnection
	}

	/**
	 * Pops the top back stack entry when more than one fragment is attached, then replaces the
	 * container with the cached launcher. Unlike openFragment, it commits at once without checking
	 * safeCommit, and it uses no tag and no back stack entry.
	 */
	override fun onBackToHome(direction: DirectionTransaction?) {
		if (supportFragmentManager.fragments.size > 1) {
			supportFragmentManager.popBackStack()
		}

		if (launcherFragment == null) launcherFragment = LauncherFragment.newInstance()
		addAnimationByDirection(supportFragmentManager.beginTransaction(), direction).replace(binding.container.id, launcherFragment!!).commit()
	}

	override fun onRequireOpenFragment(fragment: Fragment, direction: DirectionTransaction?) {
		// Screens requested by fragments always go on the back stack, so the back key returns to
		// the previous screen.
		openFragment(fragment, true, direction)
	}

	/**
	 * Maps each direction to an enter and exit animation pair and returns the same transaction for
	 * chaining. A null direction leaves the transaction unanimated.
	 */
	private fun addAnimationByDirection(transaction: FragmentTransaction, direction: DirectionTransaction?): FragmentTransaction {
		if (direction == null) return transaction
		when (direction) {
			DirectionTransaction.LEFT_TO_RIGHT -> {
				transaction.setCustomAnimations(R.anim.translate_enter_right, R.anim.translate_out_left)
			}
			DirectionTransaction.RIGHT_TO_LEFT -> {
				transaction.setCustomAnimations(R.anim.translate_enter_left, R.anim.translate_out_right)
			}
			DirectionTransaction.BOTTOM_TO_TOP -> {
				transaction.setCustomAnimations(R.anim.translate_enter_top, R.anim.translate_out_bottom)
			}
			DirectionTransaction.TOP_TO_BOTTOM -> {
				transaction.setCustomAnimations(R.anim.translate_enter_bottom, R.anim.translate_out_top)
			}
		}

		return transaction
	}

	/**
	 * Uses the fragment's simple class name as both the tag and the back stack name. Before the
	 * replace, any fragment already holding that tag is removed in its own commit, so opening a
	 * second instance of the same class drops the first one. Any LauncherFragment passed in is
	 * cached, even when the commit is deferred.
	 */
	private fun openFragment(fragment: Fragment, addToBackStack: Boolean, direction: DirectionTransaction?) {
		if (fragment is LauncherFragment) {
			launcherFragment = fragment
		}
		if (safeCommit) {
			val name = fragment.javaClass.simpleName
			val oldFragment = supportFragmentManager.findFragmentByTag(name)
			if (oldFragment != null) {
				supportFragmentManager.beginTransaction().remove(oldFragment).commit()
			}

			val transaction = addAnimationByDirection(supportFragmentManager.beginTransaction(), direction)
					.replace(binding.container.id, fragment, name)
			if (addToBackStack) transaction.addToBackStack(name)
			transaction.commit()
			pendingFragment = null
		} else {
			// Commit is deferred until the activity is resumed again
			pendingFragment = fragment
			pendingAddToBackStack = addToBackStack
			pendingDirection = direction
		}
	}

	/**
	 * Only a LocalBinder supplies the service. Any other binder leaves mService as it was.
	 */
	private val serviceConnection = object : ServiceConnection {
		override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
			if (binder is OpenVPNService.LocalBinder) mService = binder.service
		}

		override fun onServiceDisconnected(name: ComponentName) {
			mService = null
		}
	}

	override fun onBackPressed() {
		// While the launcher is visible, Back finishes the activity instead of popping a fragment.
		// On other screens the default back handling applies.
		if (launcherFragment != null && launcherFragment!!.isVisible) {
			val sharedPreferences = PrefUtils.getInstance(this@MainActivity)
			sharedPreferences.getBoolean("rate_app", false)
			finish()
		} else {
			super.onBackPressed()
		}
	}
}
