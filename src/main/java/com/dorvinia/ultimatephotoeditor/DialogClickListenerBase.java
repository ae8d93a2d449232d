/*
 * Declares an abstract base type for dialog click listeners.
 */
package com.dorvinia.ultimatephotoeditor;

import android.content.DialogInterface;

abstract class DialogClickListenerBase implements DialogInterface.OnClickListener {
}
