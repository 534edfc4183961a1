package com.melnotix.remote.util;

import com.google.gson.reflect.TypeToken;

/**
 * Type token used when writing the map data to preferences as a JSON string.
 */
public final class MapDataToPreferencesTypeToken
        extends TypeToken<Object> {}
