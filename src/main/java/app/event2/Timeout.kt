/*
 * Holds a Long timeout value, zero when none is given.
 */
package app.event2

class Timeout(val timeout: Long = 0)
