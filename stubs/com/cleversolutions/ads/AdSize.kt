// Stand-in for the mediation SDK's ad size.
package com.cleversolutions.ads

class AdSize
