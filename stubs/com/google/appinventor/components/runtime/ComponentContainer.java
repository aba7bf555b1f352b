/* Stand-in for App Inventor's ComponentContainer, which no registry serves: what holds a component. */
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {

    Activity $context();

    Form $form();
}
