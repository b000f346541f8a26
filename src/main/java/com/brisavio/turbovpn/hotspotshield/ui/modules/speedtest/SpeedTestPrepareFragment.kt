/*
 * Runs the preparatory speed measurements and then swaps in the results screen. On view creation
 * it clears the shared view model's readings, shows the current Wi-Fi link speed, starts a
 * five-probe ping and launches a background download test. Ping and download results arrive off
 * the main thread and are posted into the activity-scoped view model, where the data-bound layout
 * and the next screen can read them. The download listener's completion or error callback then
 * calls openTestFragment, which replaces the container with the results fragment.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.speedtest

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSpeedTestPrepareBinding
import com.brisavio.turbovpn.hotspotshield.ui.modules.BaseFragment
import com.stealthcopter.networktools.Ping
import com.stealthcopter.networktools.ping.PingResult
import com.stealthcopter.networktools.ping.PingStats

import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError

class SpeedTestPrepareFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() =
            SpeedTestPrepareFragment()
    }

    /**
     * Shared with other fragments of the same activity, so its values outlive this fragment;
     * assigned in onCreateView, which must run before initView reads it.
     */
    lateinit var model: SpeedTestPrepareViewModel
    lateinit var binding: FragmentSpeedTestPrepareBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_speed_test_prepare, container, false
        )
        // Scoping to the activity keeps the readings alive after the replace in openTestFragment;
        // activity!! throws if the fragment is not attached.
        model = ViewModelProviders.of(activity!!).get(SpeedTestPrepareViewModel::class.java)
        // Without a lifecycle owner the bound LiveData values would not refresh the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Because the view model is activity-scoped, readings from an earlier run would still be
        // shown, so they are reset before new measurements start.
        model.ping.value = null
        model.downloadSpeed.value = null
        model.uploadSpeed.value = null

        model.animModel.value = AnimModel("anim2/", "data2.json")
        // 111: the link speed is shown in Mbps
        model.wifiSpeed.value = SpeedModel(getSpeedWifi().toFloat(), 111)
        binding.infoSpeedTestPrepare = model
        // The host comes from the "backend.ping.host" system property, with a fallback. There are
        // five probes with a 1000 ms timeout each. Per-probe results and errors are ignored; only
        // the final statistics are posted.
        Ping.onAddress(System.getProperty("backend.ping.host", "www.google.com")).setTimeOutMillis(1000).setTimes(5)
            .doPing(object : Ping.PingListener {
                override fun onResult(pingResult: PingResult?) {

                }

                // Runs off the main thread, hence postValue. Type 11 makes speedInfoText show the
                // average as whole milliseconds, e.g. 23.7 becomes "23 ms".
                override fun onFinished(pingStats: PingStats?) {
                    model.ping.postValue(
                        SpeedModel(
                            pingStats?.averageTimeTaken!!,
                            11
                        )
                    )
                }

                override fun onError(e: java.lang.Exception?) {

                }
            })
        // The download test runs on the AsyncTask's background thread; its listener callbacks post
        // results rather than setting them.
        SpeedTestDownloadTask().execute()
    }

    private fun isPrepareDoneData(): Boolean {
        return model.ping != null && model.downloadSpeed != null && model.uploadSpeed != null
    }

    /**
     * WifiManager reports the link speed in Mbps; 0 is returned when it gives no connection info.
     */
    private fun getSpeedWifi(): Int {
        val wifiManager =
            applicationContext!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo: WifiInfo? = wifiManager.connectionInfo
        if (connectionInfo != null) {
            return connectionInfo.getLinkSpeed()
        }
        return 0
    }

    /**
     * Inner so the listener can reach the fragment's model and binding; the task produces no
     * result (doInBackground returns null).
     */
    inner class SpeedTestDownloadTask() : AsyncTask<Void, Void, String>() {

        override fun doInBackground(vararg params: Void?): String? {
            // A new socket and listener are created for each execution of the task.
            val speedTestSocket = SpeedTestSocket()
            speedTestSocket.addSpeedTestListener(object : ISpeedTestListener {

                override fun onCompletion(report: SpeedTestReport) {
                    // called when the download is finished
                    Log.v("speedtest", "[COMPLETED] rate in octet/s : " + report.transferRateOctet)
                    Log.v("speedtest", "[COMPLETED] rate in bit/s   : " + report.transferRateBit)
                    // Bits per second times 1e-6 gives Mbps, e.g. 8,000,000 bit/s becomes 8.0,
                    // which speedInfoText renders as "8 Mbps".
                    Log.v(
                        "speedtest",
                        "[COMPLETED] rate in Mbps   : " + report.transferRateBit.toFloat() * 1E-6.toFloat()
                    )
                    // 111: value shown in Mbps
                    model.downloadSpeed.postValue(
                        SpeedModel(
                            report.transferRateBit.toFloat() * 1E-6.toFloat(),
                            111
                        )
                    )
                    model.uploadSpeed.postValue(
                        SpeedModel(
                            report.transferRateBit.toFloat() * 1E-6.toFloat(),
                            111
                        )
                    )
                    // Navigation is triggered from here, once the download completes, or from
                    // onError; openTestFragment decides whether to switch.
                    openTestFragment()
                }

                override fun onError(speedTestError: SpeedTestError, errorMessage: String) {
                    // called when a download error occurs; the results open without a download
                    // value
                    openTestFragment()
                }

                override fun onProgress(percent: Float, report: SpeedTestReport) {
                    // called to notify download progress
                    Log.v("speedtest", "[PROGRESS] progress : $percent%")
                    Log.v("speedtest", "[PROGRESS] rate in octet/s : " + report.transferRateOctet)
                    Log.v("speedtest", "[PROGRESS] rate in bit/s   : " + report.transferRateBit)
                    // Progress arrives off the main thread, and views may only be touched on it.
                    // The percent is truncated, e.g. 42.9 shows as "42%".
                    Handler(Looper.getMainLooper()).post {
                        binding.tvProgressSpeedTest.text = "${percent.toInt()}%"
                    }
                }
            })
            // The URL comes from the "backend.speedtest.url" system property, with a sample-image
            // fallback.
            speedTestSocket.startDownload(System.getProperty("backend.speedtest.url", "https://sample-videos.com/img/Sample-jpg-image-1mb.jpg"))
            return null
        }

    }

    /**
     * Called from the download listener's thread. The safe calls skip the transaction when the
     * activity is gone. commitAllowingStateLoss avoids an exception if the activity state is
     * already saved.
     */
    fun openTestFragment() {
        if (model.ping != null && model.downloadSpeed != null && model.uploadSpeed != null) {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                replace(R.id.container, SpeedTestFragment())
            }?.commitAllowingStateLoss()
        }
    }
}
