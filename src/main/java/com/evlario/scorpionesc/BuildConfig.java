package com.evlario.scorpionesc;

public final class BuildConfig {
}
