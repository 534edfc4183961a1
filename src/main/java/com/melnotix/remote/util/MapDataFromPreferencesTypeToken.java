package com.melnotix.remote.util;

import com.google.gson.reflect.TypeToken;

/**
 * Type token used when reading the map data from preferences.
 */
public final class MapDataFromPreferencesTypeToken extends TypeToken<Object> {}
