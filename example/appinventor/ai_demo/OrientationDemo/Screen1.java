package appinventor.ai_demo.OrientationDemo;

import android.os.Bundle;

import com.dravotro.orientationfix.OrientationFix;
import com.google.appinventor.components.runtime.Form;

// An example app's first screen, named and creating the component as App Inventor's screens do.
public class Screen1 extends Form {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new OrientationFix(this);
    }
}
