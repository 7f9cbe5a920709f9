package in.pellalor.pgwrapper.presentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.explore.views.ActivityContextListener;

import dagger.hilt.internal.d;

public abstract class Hilt_CardOtpActivity extends AppCompatActivity implements d {
    /**
     * volatile so that the unlocked null check never sees a half-built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_CardOtpActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor, so it is in place before onCreate makes the context
        // available.
        addOnContextAvailableListener(new ActivityContextListener(this, 11));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            // Locks a dedicated object rather than this, so outside code that locks the activity
            // cannot stall creation.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
