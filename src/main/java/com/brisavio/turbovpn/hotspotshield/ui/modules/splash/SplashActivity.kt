/*
 * Shows the sign-in fragment at creation and, on each resume, sends users whose stored "is_login"
 * flag is true to MainActivity once their account record is confirmed. The check needs a network
 * connection and a current Firebase user, reads users/<uid> once, caches the parsed AccountSignIn
 * through AccountUtils, then starts MainActivity and finishes. The activity also hosts sign-in
 * navigation: fragments it is asked to open go on the back stack, back requests pop them, and
 * sign-up success goes to the root sign-in fragment. onCreate must set binding and
 * signMainFragment before openFragment or signUpSuccess run.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.splash

import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.databinding.ActivitySplashBinding
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.DirectionTransaction
import com.brisavio.turbovpn.hotspotshield.interfaces.IOnSignFragmentManager
import com.brisavio.turbovpn.hotspotshield.interfaces.OnFragmentInteractListener
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.dialog.AlertErrorDialog
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.SignMainFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn

class SplashActivity : AppCompatActivity(), IOnSignFragmentManager, OnFragmentInteractListener {

    private lateinit var binding: ActivitySplashBinding
    private lateinit var signMainFragment: SignMainFragment
    /**
     * Read only in onCreate, so a change to the preference after creation is not seen until the
     * activity is recreated.
     */
    private var isLogin: Boolean? = false
    override fun onBackToHome(direction: DirectionTransaction?) {
        // Pops only when more than one fragment is attached, so the root sign-in fragment, which
        // is not on the back stack, stays.
        if (supportFragmentManager.fragments.size > 1) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The direction is ignored, and every fragment opened this way goes on the back stack.
     */
    override fun onRequireOpenFragment(fragment: Fragment, direction: DirectionTransaction?) {
        openFragment(fragment, true)
    }

    /**
     * signMainFragment is lateinit and set in onCreate, so a call before that throws.
     */
    override fun signUpSuccess() {
        signMainFragment.signUpSuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLogin =
            PrefUtils.getInstance(applicationContext).getBoolean("is_login", false)


        // Must come before openFragment, which reads binding.frameSplash.id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        /*open sign in*/
        signMainFragment = SignMainFragment.newInstance()
        // Added without a back-stack entry, so popBackStack never removes it.
        openFragment(signMainFragment, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the check is retried each time the user returns to this screen.
        if (isLogin == true) {
            if (checkNetwork())
                checkExistAccount()
        }
    }

    /**
     * Returns false after showing the dialog, whose button only dismisses it and does not retry.
     */
    private fun checkNetwork(): Boolean {
        if (!CommonUtils.isNetworkAvailable(this)) {
            AlertErrorDialog(this)
                .setTitleDialog(R.string.network_unavailable)
                .setMessageDialog(R.string.connect_network)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface ->
                    dialog.dismiss()
                }
                .show()
            return false
        }
        return true
    }

    private fun checkExistAccount() {
        /*get current user's uuid*/
        val auth = FirebaseAuth.getInstance()
        val uuid = auth.currentUser?.uid
        // With no signed-in Firebase user nothing happens, and the sign-in fragment stays on
        // screen.
        if (uuid != null) {
            val firebaseDatabase = FirebaseDatabase.getInstance()
            val myRef = firebaseDatabase.getReference().child("users")
            // Reads the record once; later changes to it are not delivered.
            myRef.child(uuid).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists() && dataSnapshot.key.equals(uuid)) {
                        // If the snapshot cannot be mapped to AccountSignIn, the method returns
                        // without navigating.
                        val userInfoCache = dataSnapshot.getValue(AccountSignIn::class.java)
                            ?: return
                        /*set cache user for global usage.*/
                        AccountUtils.setAccountSignIn(userInfoCache);
                        /*go to home activity*/
                        val intent =
                            Intent(this@SplashActivity, MainActivity::class.java)
                        // Matches the manufacturer string case-insensitively, so "Xiaomi" also
                        // gets the exclude-from-recents flag.
                        if (Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        }
                        startActivity(intent)
                        // Finishing keeps the splash screen from staying under MainActivity.
                        finish()
                    }
                }

                // A failed read does nothing, and the user stays on the sign-in screen.
                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
        }
    }

    private fun openFragment(fragment: Fragment, addToBackStack: Boolean) {
        // The tag and back-stack name is the class's simple name, so two fragments of the same
        // class share it.
        val fragmentTag = fragment.javaClass.simpleName
        val fragmentTransaction = supportFragmentManager
            .beginTransaction()
            .replace(binding.frameSplash.id, fragment, fragmentTag)
        if (addToBackStack) fragmentTransaction.addToBackStack(fragmentTag)
        // commit schedules the transaction, so it runs later on the main thread and not at once.
        fragmentTransaction.commit()
    }
}
