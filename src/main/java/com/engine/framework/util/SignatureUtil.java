/*
 * Creates a Signature from the layout and clear-button ids without keeping a reference to it.
 */
package com.engine.framework.util;

import com.engine.framework.activity.AbstractActivity;

public class SignatureUtil
{
	public static void initSignature( AbstractActivity activity, int signatureLayoutId, int buttonClearId)
	{
		new Signature( activity, signatureLayoutId, buttonClearId);
	}
}
