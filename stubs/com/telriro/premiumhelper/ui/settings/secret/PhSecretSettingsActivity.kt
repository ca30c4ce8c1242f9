// Stand-in for PremiumHelper's ui.settings.secret.PhSecretSettingsActivity (library not served): named as a type by app click
// listeners' library branches only.
package com.telriro.premiumhelper.ui.settings.secret

import android.app.Activity

class PhSecretSettingsActivity : Activity()
