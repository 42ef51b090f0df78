// Stand-in for Audience Network's AudienceNetworkAds: initialisation succeeds at once.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    public interface InitListener {
        void onInitialized(InitResult initResult);
    }

    public interface InitResult {
        boolean isSuccess();
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            Log.i("AudienceNetwork", "initialize");
            listener.onInitialized(new InitResult() {
                @Override
                public boolean isSuccess() {
                    // Always true here, where Audience Network's real initialisation can report a
                    // failure.
                    return true;
                }
            });
        }
    }
}
