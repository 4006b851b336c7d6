package com.pelratec.search4ahotel;

import android.os.Bundle;

/**
 * Implemented by the host activity; fragments ask it to show another fragment by class name.
 */
public interface EventInterface {

	public void OnClickEvent(String ClassName);

	public void OnClickEventBundle(String ClassName, Bundle bundle);
}
