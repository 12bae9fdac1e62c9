// Stand-in for the ResideMenu library (not served by Maven Central): MainActivity only declares a field of this type.
package com.special.ResideMenu

class ResideMenu
