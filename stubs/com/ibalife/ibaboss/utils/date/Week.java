// Stand-in for the week enum of an in-house date-utility library that is not in the checkout nor served by the registries.
package com.ibalife.ibaboss.utils.date;

public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
