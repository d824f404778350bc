package com.valrimex.library.misc.provider;

import b0.FileProvider;

/**
 * Convenience file provider for Droid Framework.
 */
public class DroidFileProvider extends FileProvider {
}
