/*
 * Developer settings screen that shows build info, lets the user switch the backend the app talks
 * to, and offers debug actions. The radio group starts with three layout buttons for Test, Beta
 * and Prod, and stacks fetched from the server are appended as generated buttons. backendList
 * mirrors the group by position, so a button's place or id leads back to its stack. Choosing a
 * button changes ApiEnvironment, saves the choice in dataStore, resets auth and network state, and
 * fetches the stack list again from the new backend. The public methods taking a View carry out
 * reset, logout, crash and token-expiry actions.
 */
package com.caldanor.estimateon.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.dynatrace.android.callback.Callback
import com.microsoft.appcenter.crashes.Crashes
import com.caldanor.estimateon.BuildConfig
import com.caldanor.estimateon.R
import com.caldanor.estimateon.data.BackendStack
import com.caldanor.estimateon.network.ApiEnvironment
import com.caldanor.estimateon.network.EOClientAdapter
import com.caldanor.estimateon.network.ErrorType
import com.caldanor.estimateon.network.NetworkService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import timber.log.Timber

import java.util.Timer
import java.util.TimerTask

class DevSettingsActivity : AbstractActivity() {
	private var radioGroup: RadioGroup? = null
	/**
	 * Same order as the group's children: 0 Test, 1 Beta, 2 Prod, then the fetched stacks.
	 */
	private val backendList: MutableList<BackendStack> = ArrayList()
	/**
	 * Non-null once the token timer is running, which keeps it from being started twice.
	 */
	private var fixedRateTimer: Timer? = null
	
	override fun validationStarted() {}
	
	override fun validationFinished() {}
	
	/**
	 * With a saved URL, checks each button whose backendList entry at the same position has that
	 * URL, which relies on the layout listing Test, Beta, Prod first; with an empty URL it checks
	 * the button for the saved environment, defaulting to Prod.
	 */
	private fun checkPreviousRadioButton() {
		if (dataStore.apiUrl!!.isNotEmpty()) {
			var i = 0
			for (backendStack in backendList) {
				if (backendStack.apiUrl == dataStore.apiUrl) {
					(radioGroup!!.getChildAt(i) as RadioButton).isChecked = true
				}
				i++
			}
		}
		else {
			val button: RadioButton = when (dataStore.apiEnvironment) {
				ApiEnvironment.Environment.BETA -> findViewById(R.id.BETA)
				ApiEnvironment.Environment.TEST -> findViewById(R.id.TEST)
				else -> findViewById(R.id.PROD)
			}
			button.isChecked = true
		}
	}
	
	private fun getAdditionalAPIEnvironments() {
		val observer: DisposableMaybeObserver<List<BackendStack?>> = object : DisposableMaybeObserver<List<BackendStack?>>() {
			// Counts only non-built-in entries: with 5 entries, 2 fetched stacks change nothing,
			// while 3 rebuild the list; a same-sized list with different stacks is not applied.
			override fun onSuccess(backendStackList: List<BackendStack?>) {
				// the first three entries of backendList are the built-in environments
				if (backendStackList.size != backendList.size - 3) {
					// The built-ins are cleared too; refreshApiEnvironments puts them back in
					// front.
					backendList.clear()
					for (backendStack in backendStackList) {
						if (backendStack != null) {
							backendList.add(backendStack)
						}
					}
					refreshApiEnvironments()
				}
			}
			
			// An HTTP error leaves only the built-in stacks; any other error goes to handleError
			// and keeps the list.
			override fun onError(e: Throwable) {
				if (e is HttpException) {
					backendList.clear()
					refreshApiEnvironments()
				} else { handleError(ErrorType.NETWORK_GENERAL, e) }
			}
			
			override fun onComplete() {}
		}
		// Fetched on the io scheduler, delivered on the main thread because the callbacks change
		// views.
		compositeDisposable.add(
				eoHttpClient.getBackendStacks(this)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(observer))
	}
	
	/**
	 * Expects backendList without built-ins (empty or freshly cleared), since it always inserts
	 * them again at 0–2.
	 */
	private fun refreshApiEnvironments() {
		// Each removal shifts the next generated button down to position 3.
		while (radioGroup!!.childCount > 3) {
			radioGroup?.removeViewAt(3)
		}
		var backendStack = BackendStack()
		backendStack.stackName = "Test"
		backendStack.apiUrl = ApiEnvironment.getApiUrlForEnvironment(ApiEnvironment.Environment.TEST)
		backendList.add( 0, backendStack)
		backendStack = BackendStack()
		backendStack.stackName = "Beta"
		backendStack.apiUrl = ApiEnvironment.getApiUrlForEnvironment(ApiEnvironment.Environment.BETA)
		backendList.add(1, backendStack)
		backendStack = BackendStack()
		backendStack.stackName = "Prod"
		backendStack.apiUrl = ApiEnvironment.getApiUrlForEnvironment(ApiEnvironment.Environment.PROD)
		backendList.add(2, backendStack)
		// the built-in environments already have buttons in the layout
		for (index in 3 until backendList.size) {
			val backend = backendList[index]
			val button = RadioButton(applicationContext)
			button.text = backend.stackName
			// Id is index + 1, so the first fetched stack (index 3) gets id 4 and the listener
			// maps it back with id - 1.
			button.id = index + 1
			radioGroup?.addView(button)
		}
		// Once the listener from onCreate is set, checking a button here also fires it.
		checkPreviousRadioButton()
	}
	
	fun resetCheckAnnouncementTimer(view: View) {
		val sharedPref: SharedPreferences? = this.getSharedPreferences(
				SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
		if (sharedPref != null) {
			val editor =
					sharedPref.edit()
			// A null value removes the key; commit writes synchronously.
			editor.putString(DATE_KEY, null)
			editor.commit()
		}
	}
	
	fun resetUserAnnouncementLevel(view: View) {
		if (mUser != null) {
			// Without a user this only starts validation; validationFinished does nothing
			// afterwards.
			updateUserAnnouncementLevel(0)
		} else {
		validateUser(false)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		// Each lifecycle override reports the event to the Dynatrace Callback before calling
		// super.
		Callback.onCreate(this)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_dev_settings)
		radioGroup = findViewById(R.id.radioGroup)
		val applicationId = findViewById<TextView>(R.id.applicationId)
		applicationId.text = BuildConfig.APPLICATION_ID
		val version = findViewById<TextView>(R.id.version)
		version.text = BuildConfig.VERSION_NAME
		val buildNumber = findViewById<TextView>(R.id.buildNumber)
		buildNumber.text = BuildConfig.VERSION_CODE.toString()
		refreshApiEnvironments()
		checkPreviousRadioButton()
		// Registered after the initial check, so restoring the saved selection does not itself
		// switch environments.
		radioGroup?.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
			val radioButton = findViewById<View>(group.checkedRadioButtonId) as RadioButton
			val environment: ApiEnvironment.Environment
			// Stays 0 for Test, whose stack sits at index 0.
			var index = 0
			when(radioButton.id) {
				R.id.BETA -> {
					environment = ApiEnvironment.Environment.BETA
					ApiEnvironment.changeEnvironment(environment)
					index = 1
				}
				R.id.PROD -> {
					environment = ApiEnvironment.Environment.PROD
					ApiEnvironment.changeEnvironment(environment)
					index = 2
				}
				R.id.TEST -> {
					environment = ApiEnvironment.Environment.TEST
					ApiEnvironment.changeEnvironment(environment)
				}
				else -> {
					environment = ApiEnvironment.Environment.CUSTOM
					// Generated buttons carry index + 1 as id.
					index = radioButton.id - 1
					val backendStack = backendList[index]
					ApiEnvironment.changeEnvironment(environment, backendStack.apiUrl!!)
				}
			}
			dataStore.setApiEnvironment(environment)
			dataStore.setApiUrl(backendList[index].apiUrl!!)
			// Auth and network state belong to the old backend, and a new client is built so the
			// following fetch uses the newly selected API.
			mAuthStateManager.clearState()
			NetworkService.getInstance().clearNetworkSettings()
			eoHttpClient = EOClientAdapter()
			getAdditionalAPIEnvironments()
		}
	}
	
	override fun onDestroy() {
		Callback.onDestroy(this)
		super.onDestroy()
	}
	
	fun onLogOut(view: View) {
		mAuthStateManager.clearState()
		dataStore.clearDataStore()
		// Opens the account settings page of the ID server after local state is cleared; with no
		// app to handle the link, the error is reported.
		try {
			startActivity(
					Intent(Intent.ACTION_VIEW,
							Uri.parse(ApiEnvironment.getIdUrl() + "/settings")))
		} catch (e: ActivityNotFoundException) {
			handleError(ErrorType.NETWORK_GENERAL, e)
		}
	}
	
	override fun onPause() {
		Callback.onPause(this)
		super.onPause()
	}
	
	override fun onPostCreate(savedInstanceState: Bundle?) {
		Callback.onPostCreate(this)
		super.onPostCreate(savedInstanceState)
	}
	
	override fun onPostResume() {
		Callback.onPostResume(this)
		super.onPostResume()
	}
	
	override fun onRestart() {
		Callback.onRestart(this)
		super.onRestart()
	}
	
	override fun onResume() {
		Callback.onResume(this)
		super.onResume()
	}
	
	override fun onStart() {
		Callback.onStart(this)
		super.onStart()
	}
	
	override fun onStop() {
		Callback.onStop(this)
		super.onStop()
	}
	
	fun refreshEnvironments(view: View) {
		getAdditionalAPIEnvironments()
	}
	
	fun generateCrash(view: View) {
		Crashes.generateTestCrash()
		// Thrown after generateTestCrash so the app crashes even if that call returns.
		throw RuntimeException("This is a crash")
	}
	
	fun startTokenExpirationTimer(view: View) {
		if (fixedRateTimer == null) {
			fixedRateTimer = Timer("token timer", false)
			// Clears auth state every 30 s after a first 30 s delay, on the timer's own thread,
			// until the process ends.
			fixedRateTimer?.scheduleAtFixedRate(object : TimerTask() {
				override fun run() {
					Timber.i("Token Expired")
					mAuthStateManager.clearState()
				}
			}, 30000L, 30000L)
			val button = view as Button
			// Disabled so the timer's state is visible and the button cannot start it again.
			button.isEnabled = false
			button.isClickable = false
			button.text = "Expiration Timer Going"
		}
	}
}
