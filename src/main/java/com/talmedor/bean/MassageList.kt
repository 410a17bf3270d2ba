/*
 * Wraps a nullable list of Message entries under messageList.
 */
package com.talmedor.bean

import java.util.ArrayList

class MassageList {

    var messageList: ArrayList<Message>? = null


}
