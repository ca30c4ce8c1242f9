package app.util2

/** Set once the intro has been finished or skipped in this process (the stored flag is pref "welcome_done"). */
var introDone = false
