package com.valrimex.library.misc.provider;

import androidx.core.content.FileProvider;

/**
 * Convenience file provider for Droid Framework.
 */
public class DroidFileProvider extends FileProvider {
}
