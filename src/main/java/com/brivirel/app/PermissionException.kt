/*
 * Plain Exception subclass that takes only a message, named for permission failures.
 */
package com.brivirel.app

class PermissionException(message: String): Exception(message)
