/*
 * Runs a loading screen that decides when to leave for LauncherFragment and, on the way, refreshes
 * the signed-in account and the stored location list. onViewCreated registers the fragment for
 * network changes and starts a wave animation. Each change reported to onChange restarts a 2.5 s
 * timer, and the timer's end picks one of three paths: open the launcher at once, check the
 * account and then load data, or show a no-network dialog. The account path reads users/<uid> from
 * Firebase once, then calls loadData, which replaces the Room location table and opens the
 * launcher. onCreate separately schedules or cancels the daily reminder alarms, depending on the
 * FINISH_TRIAL preference.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.loading

import android.animation.ValueAnimator
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.race604.drawable.wave.WaveDrawable
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.receiver.AlarmRelaxReceiver
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.asynctasks.LoadDataTask
import com.brisavio.turbovpn.hotspotshield.asynctasks.SimpleTask
import com.brisavio.turbovpn.hotspotshield.data.room.AppDatabase
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.data.room.repository.LocationRepository
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.helpers.VpnUtils
import com.brisavio.turbovpn.hotspotshield.receivers.LiveConnectivityReceiver
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import java.util.Calendar

/**
 * The fragment implements the network listener so that each connectivity change restarts the path
 * to the launcher.
 */
class LoadingFragment : BaseFragment(), LiveConnectivityReceiver.OnNetworkChangeListener {

    private var alertDialog: AlertDialog? = null
    /**
     * This is set only through newInstance. When it is true, the timer skips both the account step
     * and the data step.
     */
    private var isLoadedData = false
    /**
     * This is notified when the account step ends without error. It is not notified when the
     * Firebase read is cancelled.
     */
    private var onLoadingAccountListener: OnLoadingAccountListener? = null
    /**
     * This holds at most one pending countdown, because onChange cancels the old one before it
     * creates a new one.
     */
    private var timer: CountDownTimer? = null
    /**
     * When FINISH_TRIAL is true, reminders are scheduled. Otherwise the morning alarm is
     * cancelled. The evening alarm, with request code 1, is not touched here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.FINISH_TRIAL,
                context
            )
        ) setNotify() else try {
            val alarmManager =
                context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = Intent(context, AlarmRelaxReceiver::class.java)
            // This uses the same intent and request code 0 as setNotify's 10:00 alarm, so it matches
            // and cancels that alarm. Any failure, such as a null context, is ignored.
            val pendingIntent =
                PendingIntent.getBroadcast(context, 0, alarmIntent, 0)
            alarmManager.cancel(pendingIntent)
        } catch (ex: Exception) {

        }

    }

    // Schedules the daily reminder alarms (10:00 and 20:00), each only once
    private fun setNotify() {
        val alarmIntent = Intent(context, AlarmRelaxReceiver::class.java)
        val calendar = Calendar.getInstance()
        val now = Calendar.getInstance()
        // The notifi_old flag is written only after the morning alarm is registered, so later
        // launches do not register it again.
        if (!MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.notifi_old,
                context
            )
        ) {
            val morningAlarm =
                PendingIntent.getBroadcast(context, 0, alarmIntent, 0)
            val alarmMgr =
                context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            calendar[Calendar.HOUR_OF_DAY] = 10
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            val timeSet = calendar.timeInMillis
            // For example, at 09:30 the first trigger is 10:00 today. At 11:00, 10:00 has passed,
            // so the else branch moves the trigger to 10:00 tomorrow.
            if (timeSet >= now.timeInMillis) {
                // The alarm repeats every day. RTC does not wake the device, so a due alarm fires
                // when the device next wakes.
                alarmMgr.setRepeating(
                    AlarmManager.RTC,
                    timeSet,
                    AlarmManager.INTERVAL_DAY,
                    morningAlarm
                )
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                alarmMgr.setRepeating(
                    AlarmManager.RTC,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    morningAlarm
                )
            }
            MyPreferenceHelper.putBooleanValue(
                MyPreferenceHelper.notifi_old,
                true,
                context
            )
        }
        // The noti1 flag guards the evening alarm in the same way that notifi_old guards the
        // morning one.
        if (!MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.noti1,
                context
            )
        ) {
            // Request code 1 keeps this PendingIntent distinct from the morning one, so both
            // alarms exist side by side.
            val eveningAlarm =
                PendingIntent.getBroadcast(context, 1, alarmIntent, 0)
            val alarmMgr =
                context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The calendar is reset to now because the morning block may have moved it forward a
            // day. Without the reset, at 11:00 the evening alarm would land on tomorrow's 20:00
            // and skip today's.
            calendar.timeInMillis = now.timeInMillis
            calendar[Calendar.HOUR_OF_DAY] = 20
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            val timeSet = calendar.timeInMillis
            if (timeSet >= now.timeInMillis) {
                alarmMgr.setRepeating(
                    AlarmManager.RTC,
                    timeSet,
                    AlarmManager.INTERVAL_DAY,
                    eveningAlarm
                )
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                alarmMgr.setRepeating(
                    AlarmManager.RTC,
                    calendar.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    eveningAlarm
                )
            }
            MyPreferenceHelper.putBooleanValue(
                MyPreferenceHelper.noti1,
                true,
                context
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loading, container, false)
    }

    /**
     * The value of newState is ignored. Only the network check at the end of the timer decides
     * what happens.
     */
    override fun onChange(newState: LiveConnectivityReceiver.NetworkType?) {
        context?.let {
            // This waits 2500 ms, the same length as one animator cycle, before acting. A network
            // change restarts the wait, and onDestroyView cancels it.
            timer?.cancel()
            // The 1000 ms ticks do nothing, and only onFinish matters.
            timer = object : CountDownTimer(2500L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // When the data was already loaded, the launcher opens at once. Otherwise,
                    // with a network, the account and then the data are fetched. With no network,
                    // only a dialog is shown, and the next network change runs this check again.
                    if (isLoadedData) listener?.onRequireOpenFragment(LauncherFragment.newInstance())
                    else if (CommonUtils.isNetworkAvailable(context!!)) checkPremiumAccount()
                    else checkNetwork()
                }

            }.start()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveConnectivityReceiver.addNetworkChangeListener(this)
        playAnimation()
    }

    /**
     * The ValueAnimator runs from 0 to 100 over 2500 ms and drives the wave's indeterminate
     * motion. view!! relies on being called from onViewCreated, when the view exists.
     */
    private fun playAnimation() {
        val waveDrawable = WaveDrawable(context, R.drawable.rocket)
        val animator: ValueAnimator =
            ValueAnimator.ofInt(0, 100).setDuration(2500)
        waveDrawable.setIndeterminateAnimator(animator)
        waveDrawable.setIndeterminate(true)
        waveDrawable.setWaveAmplitude(1)
        waveDrawable.setWaveLength(2000)
        waveDrawable.setWaveSpeed(1)
        view!!.findViewById<AppCompatImageView>(R.id.waveLoadingView).setImageDrawable(
            waveDrawable
        )
    }

    /**
     * The listener is removed and the timer is cancelled before super, so neither can run against
     * a destroyed view.
     */
    override fun onDestroyView() {
        LiveConnectivityReceiver.removeNetworkChangeListener(this)
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * This fetches locations with LoadDataTask. On success it stores them and opens the launcher.
     * On error it offers to retry or to use local data.
     */
    private fun loadData() {
        // Nothing loads once the fragment has lost its context.
        val loadTask = LoadDataTask(context ?: return)
        loadTask.setOnLoadDataListener(object : LoadDataTask.OnLoadDataListener {
            override fun onStart() {

            }

            override fun onError(error: String?) {
                alertLoadingFailed()
            }

            // The table is cleared and then refilled inside one SimpleTask action. That order
            // keeps only the newly loaded list. The launcher is requested right after the task is
            // started.
            override fun onComplete(data: ArrayList<LocationEntity>) {
                if (context != null) {
                    val appDatabase = AppDatabase.getInstance(context!!)
                    val locationRepository =
                        LocationRepository.getInstance(appDatabase.locationDao())
                    SimpleTask().setAction {
                        locationRepository.deleteAll()
                        locationRepository.insertAll(data)
                    }.execute()
                    listener?.onRequireOpenFragment(LauncherFragment.newInstance())
                }
            }

        })
        loadTask.execute()
    }

    private fun checkNetwork() {
        // The dialog only informs the user. It does not retry, because retrying is left to the
        // next onChange.
        AlertErrorDialog(context!!).setTitleDialog(R.string.network_unavailable)
            .setMessageDialog(R.string.connect_network)
            .setPositiveButton(R.string.ok) { dialog ->
                dialog.dismiss()
            }.show()
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Retry calls loadData again, which
     * can show this dialog again on a new failure. Local data opens the launcher with whatever
     * rows Room already holds. The dialog is skipped when the fragment has no activity.
     */
    internal fun alertLoadingFailed() {
        if (null != activity) {
            alertDialog =
                AlertDialog.Builder(activity!!)
                    .setTitle(R.string.load_data_error)
                    .setMessage(R.string.retry_question)
                    .setCancelable(false)
                    .setPositiveButton(R.string.retry) { dialog, which ->
                        dialog.dismiss()
                        loadData()
                    }
                    .setNegativeButton(R.string.local_data) { dialog, which ->
                        dialog.dismiss()
                        listener?.onRequireOpenFragment(LauncherFragment.newInstance())
                    }.show()
        }
    }

    /**
     * With no Firebase user, the account step finishes at once and data loads. Otherwise one read
     * of users/<uid> settles the account before loadData runs.
     */
    private fun checkPremiumAccount() {
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser == null) {
            onLoadingAccountListener?.onLoadAccountFinish()
            loadData()
            return
        } else {
            val uid = currentUser.uid
            FirebaseDatabase.getInstance().reference.child("users").child(uid).addListenerForSingleValueEvent(
                object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // The snapshot's key is compared with uid before the record is read as an
                        // AccountSignIn.
                        if (dataSnapshot.exists()) {
                            if (dataSnapshot.key == uid) {
                                val account = dataSnapshot.getValue(
                                    AccountSignIn::class.java
                                )
                                if (account != null) {
                                    AccountUtils.setAccountSignIn(
                                        account
                                    )
                                }
                                AccountUtils.setAccountSignIn(account)
                            }
                        } else {
                            // No record yet for this user: create a default one
                            val newAccount = AccountSignIn(0)
                            FirebaseDatabase.getInstance().getReference("users").child(currentUser.uid)
                                .setValue(newAccount)
                            AccountUtils.setAccountSignIn(newAccount)
                        }

                        // Both the existing-record branch and the new-record branch reach this
                        // point. The listener is notified, data loads, and then the is_valid_acc
                        // flag is saved from VpnUtils.isAccountValid.
                        onLoadingAccountListener?.onLoadAccountFinish()
                        loadData()
                        PrefUtils.getInstance(context)
                                .putBoolean("is_valid_acc", VpnUtils.isAccountValid(context))
                    }

                    // When the read is cancelled, data still loads, but no account is set and the
                    // listener is not called.
                    override fun onCancelled(error: DatabaseError) {
                        loadData()
                    }
                }
            )
        }
    }

    /**
     * If this is never called, onLoadAccountFinish calls are skipped and loading goes on without
     * them.
     */
    fun setOnLoadingAccountListener(listener: OnLoadingAccountListener) {
        onLoadingAccountListener = listener
    }

    interface OnLoadingAccountListener {
        fun onLoadAccountFinish()
    }

    companion object {
        /**
         * The flag is assigned directly to the new instance before it is returned.
         */
        fun newInstance(isLoaded: Boolean): LoadingFragment {
            return LoadingFragment().apply {
                this.isLoadedData = isLoaded
            }
        }
    }
}
