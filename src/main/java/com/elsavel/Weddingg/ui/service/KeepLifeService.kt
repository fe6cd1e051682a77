package com.elsavel.Weddingg.ui.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Started once from App / WelcomeActivity so the process keeps a running service; it does no work
 * and asks to be restarted if the system stops it.
 */
class KeepLifeService : Service() {

    /**
     * Null: the service cannot be bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * START_STICKY asks the system to recreate the service after killing it; the intent is then
     * null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
