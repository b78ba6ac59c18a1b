/*
 * Timber tree appending each message, newline-prefixed, to the DataStore log and keeping only its
 * tail.
 */
package com.caldanor.estimateon

import com.caldanor.estimateon.persistance.DataStore

import timber.log.Timber

class ReleaseTree(private val dataStore: DataStore): Timber.Tree() {
	private val maxLogSize = 5000
	override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
		var log = dataStore.log
		log += ("\n" + message)
		if (log.length > maxLogSize) {
			// E.g. 5100 characters give cutoff 99, keeping the last 5001.
			val cutoff = log.length - maxLogSize - 1
			log = log.substring(cutoff)
		}
		dataStore.setLog(log)
	}
}
