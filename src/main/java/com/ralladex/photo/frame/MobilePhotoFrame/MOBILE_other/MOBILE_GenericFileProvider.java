package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_other;

import unnamed.BaseFileProvider;

/**
 * Adds nothing to BaseFileProvider. It only gives the provider its own class name.
 */
public class MOBILE_GenericFileProvider extends BaseFileProvider {
}
