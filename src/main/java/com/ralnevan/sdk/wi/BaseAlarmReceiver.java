/*
 * Handles alarm broadcasts. On boot completion it asks an AlarmScheduler to re-arm alarms.
 * Otherwise it loads the listener class named in the "listenerName" extra by reflection, and
 * records the firing time in private preferences under that class's name. It then turns the
 * optional "alarmExtra" JSON string into a string map and hands it to the listener's onTrigger.
 * getListener returns null on every failure, so onReceive then simply drops the broadcast.
 */
package com.ralnevan.sdk.wi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralnevan.sdk.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAlarmReceiver
    extends BroadcastReceiver
{

    private static final String TAG = "AlarmReceiver";


    /**
     * Looks up the class with this receiver's own class loader and does not initialize it until
     * newInstance runs, which needs a public no-argument constructor.
     */
    private static AlarmListener getListener( final String szListener )
    {
        try
        {
            if ( szListener == null )
            {
                Logger.e( TAG, "listenerName is null" );
                return null;
            }

            String errorMessage = "Could not create instance of listener";
            Exception error = null;

            try
            {
                Class<?> listenerClass = Class.forName( szListener, false,
                        BaseAlarmReceiver.class.getClassLoader() );

                // Checking the type first stops an unrelated class from being created; without it,
                // asSubclass would throw ClassCastException.
                if ( !AlarmListener.class.isAssignableFrom( listenerClass ) )
                {
                    Logger.e( TAG, "Listener class does not implement AlarmListener" );
                    return null;
                }

                AlarmListener listener = listenerClass.asSubclass( AlarmListener.class ).newInstance();

                return listener;
            } catch (  final ClassNotFoundException ex )
            {
                error = ex;
                errorMessage = "Listener class not found";
            } catch (  final IllegalAccessException ex )
            {
                error = ex;
                errorMessage = "Listener is not public or lacks public constructor";
            } catch ( final InstantiationException ex )
            {
                // Logged with the default message
                error = ex;
            }

            Logger.e( TAG, errorMessage, error );
            return null;
        } catch ( NoClassDefFoundError ex )
        {
            // A class that is found but fails to link ends here with no log entry.
            return null;
        }
    }


    @Override
    public void onReceive( final Context context, final Intent intent )
    {
        final String action = intent.getAction();

        // Any intent whose action is null or is not boot-completed is treated as an alarm.
        if ( ( action != null ) && action.equals( Intent.ACTION_BOOT_COMPLETED ) )
        {
            Logger.event( Logger.LogEvent.DEVICE_BOOT_COMPLETE, "" );
            ( new AlarmScheduler( context ) ).ensureAlive( true );
        } else
        {
            final String szListener = intent.getStringExtra( "listenerName" );
            final AlarmListener listener = getListener( szListener );

            if ( listener != null )
            {
                SharedPreferences settings = context.getSharedPreferences( "com.ralnevan.WakefulIntentService",
                        Context.MODE_PRIVATE );
                SharedPreferences.Editor editor = settings.edit();
                // The key is the listener class name plus "_lastAlarm", for example
                // "com.example.Sync_lastAlarm".
                editor.putLong( listener.getClass().getName() + "_lastAlarm",
                        System.currentTimeMillis() );
                // commit writes synchronously, so the timestamp is stored before the listener
                // runs.
                editor.commit();

                // Stays null when the intent has no extra, so listeners must accept a null map.
                Map<String, String> alarmExtra = null;

                if ( intent.hasExtra( "alarmExtra" ) )
                {
                    try
                    {
                        final JSONObject alarmJson = new JSONObject( intent.getStringExtra( "alarmExtra" ) );
                        alarmExtra = new HashMap<String, String>();

                        @SuppressWarnings("unchecked")
                        Iterator<String> keys = alarmJson.keys();

                        while ( keys.hasNext() )
                        {
                            final String key = keys.next();
                            // getString turns number and boolean values into text, so every map
                            // value is a string.
                            alarmExtra.put( key, alarmJson.getString( key ) );
                        }
                    } catch ( JSONException ex )
                    {
                        // After a parse error the map is null or partly filled, and the listener
                        // is still triggered with it.
                        Logger.e( TAG, "Error occured while reading alarm extra from the alarm intent.", ex );
                    }
                }

                listener.onTrigger( context, alarmExtra );
            }
        }
    }
}
