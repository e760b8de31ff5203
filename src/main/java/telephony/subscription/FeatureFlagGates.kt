package telephony.subscription

import platform.FeatureFlags

// The API-level gates of the platform version flags, under the names the telephony code calls.

fun FeatureFlags.isAtLeastApi21(): Boolean = sdkInt >= 21

fun FeatureFlags.isAtLeastApi23(): Boolean = sdkInt >= 23

fun FeatureFlags.isAtLeastApi24(): Boolean = sdkInt >= 24

fun FeatureFlags.isAtLeastApi26(): Boolean = sdkInt >= 26

fun FeatureFlags.isAtLeastApi28(): Boolean = sdkInt >= 28

fun FeatureFlags.isAtLeastApi29(): Boolean = sdkInt >= 29

fun FeatureFlags.isAtLeastApi30(): Boolean = sdkInt >= 30

fun FeatureFlags.isAtLeastApi31(): Boolean = sdkInt >= 31
