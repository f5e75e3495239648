/*
 * Turns a list of tracking events into a JSON array string for sending. For each event,
 * toJsonString walks every EventFields value, reads it from the event's content values and skips
 * null or blank entries. META, BATTERY_INFO, MAGNETIC_FIELD and REVENUE are nested as JSON
 * objects. The device, Android, advertising and location fields are included only when their flags
 * are set. META for event types other than 3 first passes through validateMetaData, which strips
 * underscore-prefixed keys not in an allowed set.
 */
package com.synovia.apptracker;

import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynoviaRequestUtils
{

	/**
	 * Tag for logging
	 */
	private static final String	TAG	= SynoviaTracker.class
													.getSimpleName();

	/**
	 * Returns null for an empty key or a null event. Otherwise it returns the content value as a
	 * string, which is also null when the key is absent.
	 */
	public static String parseEventForString(SynoviaEvent event,
			String key)
	{
		String returnValue = null;
		if (!TextUtils.isEmpty(key) && event != null)
		{
			returnValue = event.toContentValues().getAsString(key);
		}
		return returnValue;
	}

	/**
	 * Returns -1 for a null or empty key or a null event. Its argument order is key first, unlike
	 * parseEventForString.
	 */
	private static int parseEventForInt(String key,
			SynoviaEvent event)
	{
		int returnValue = -1;
		if (key != null && key.length() != 0 && event != null)
		{
			returnValue = event.toContentValues().getAsInteger(key);
		}
		return returnValue;
	}

	/**
	 * Applies validations to custom data and removes any data deemed invalid.
	 *
	 * @param metaData
	 *            The JSON representation of the data object.
	 * @return The JSON representation of the validated data object.
	 */
	private static String validateMetaData(String metaData)
	{
		String returnValue = null;
		// Records whether any key was removed. Unchanged input is returned as the original text
		// instead of being serialized again.
		boolean bRefactored = false;
		if (!TextUtils.isEmpty(metaData))
		{
			try
			{
				final JSONObject meta = new JSONObject(metaData);
				final Iterator<?> keys = meta.keys();
				while (keys.hasNext())
				{
					final String key = (String) keys.next();
					// filter out any underscore names
					// except those explicitly allowed
					if (key.charAt(0) == '_'
							&& !SynoviaAppTrackerTracker.mMetaSet.contains(key))
					{
						Log.e(TAG,
								"Meta data value removed from log "
										+ key
										+ " cannot be prefixed with an underscore");
						bRefactored = true;
						// Removes the current key through the iterator, so the later toString
						// leaves it out.
						keys.remove();
					}
				}
				if (!bRefactored)
				{
					returnValue = metaData;
				}
				else
				{
					returnValue = meta.toString();
				}
			}
			catch (JSONException e)
			{
				// A parse failure returns null, and the caller then omits META.
				Log.e(TAG, "Data validation failure");
			}
		}

		return returnValue;
	}

	/**
	 * Returns null, not "[]", for a null or empty list. It throws JSONException when a nested
	 * field is not a valid JSON object.
	 */
	public static String toJsonString(List<SynoviaEvent> events,
			boolean deviceId, boolean andoidId,
			boolean advertisingId, boolean location,
			String adtruthFingerprint, String tdl)
			throws JSONException
	{
		String s = null;
		JSONArray jsonEvents = new JSONArray();
		if (events == null || events.size() == 0)
		{
			return s;
		}

		for (SynoviaEvent event : events)
		{
			final JSONObject json = new JSONObject();
			for (SynoviaEvent.EventFields field : SynoviaEvent.EventFields
					.values())
			{
				final String name = field.field();
				String value = event.toContentValues()
						.getAsString(name);

				// Null values and whitespace-only values are left out of the event entirely.
				if (value != null
						&& !"".equalsIgnoreCase(value.trim()))
				{
					switch (field)
					{
						case META :
							// Metadata of event type 3 is kept as it is. Other types are
							// validated, and a null result leaves META out.
							if (parseEventForInt(
									SynoviaEvent.EventFields.EVENT_TYPE
											.field(),
									event) != 3)
							{
								value = validateMetaData(value);
							}
							if (value != null)
							{
								json.put(name, new JSONObject(
										value));
							}
							break;
						case BATTERY_INFO :
							json.put(name, new JSONObject(value));
							break;
						case MAGNETIC_FIELD :
							json.put(name, new JSONObject(value));
							break;
						case REVENUE :
							json.put(name, new JSONObject(value));
							break;
						case DEVICE_ID :
							if (deviceId)
							{
								json.put(name, value);
							}
							break;
						case LOCATION :
							if (location)
							{
								json.put(name, value);
							}
							break;
						case ANDROID_ID :
							if (andoidId)
							{
								json.put(name, value);
							}
							break;
						case ADVERTIZINGID :
						case ADVERTIZINGLIMITED :
							if (advertisingId
									&& value != null)
							{
								json.put(name, value);
							}
							break;
						default :
							json.put(name, value);
					}
				}

			}
			// The fingerprint and tdl are added to each event only when the fingerprint is
			// non-null. tdl is not checked.
			if (adtruthFingerprint != null)
			{
				json.put(SynoviaEvent.EventFields.FINGERPRINT
						.field(), adtruthFingerprint);
				json.put(SynoviaEvent.EventFields.TDL.field(), tdl);
			}
			jsonEvents.put(json);
		}

		s = jsonEvents.toString();
		return s;
	}

}
