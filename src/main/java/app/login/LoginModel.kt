/*
 * Holds the Navigator given at construction as its repository.
 */
package app.login

import app.login2.Navigator

class LoginModel(val repository: Navigator)
