/*
 * One action of the gesture action list: actionName is the saved value (the name of the action's
 * label string, e.g. "action_open_notifications"), label the text shown.
 */
package com.talrirel.battery.animation.adapter

data class ActionScrollItem(val actionName: String, val label: String) : java.io.Serializable
