package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_other;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider. It only gives the provider its own class name.
 */
public class MOBILE_GenericFileProvider extends FileProvider {
}
