// Stand-in for the welcome-android library (not served by Maven Central): MainActivity only declares a field of this type.
package com.stephentuso.welcome

class WelcomeHelper
