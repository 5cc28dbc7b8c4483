/*
 * Empty FileProvider subclass, so the update code has its own provider class to declare.
 */
package com.talmetia.android.wrapper.update;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
