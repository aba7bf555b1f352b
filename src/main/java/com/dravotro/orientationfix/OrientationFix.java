package com.dravotro.orientationfix;

import com.dravotro.orientationfix.repack.VerificationManager;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;

// The extension's component, which a screen creates: it starts the orientation fix and the purchase check.
public final class OrientationFix extends AndroidNonvisibleComponent {

    public OrientationFix(ComponentContainer container) {
        super(container.$form());
        com.dravotro.orientationfix.repack.OrientationFix.install(container.$context());
        VerificationManager.verify(container.$context(), "com.dravotro.orientationfix");
    }
}
