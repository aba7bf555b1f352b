/* Stand-in for App Inventor's AndroidNonvisibleComponent, which no registry serves: a non-visible component's base. */
package com.google.appinventor.components.runtime;

public abstract class AndroidNonvisibleComponent {

    protected AndroidNonvisibleComponent(Form form) {
    }
}
