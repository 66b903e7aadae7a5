/*
 * Declares the two string operations that NimbusStringHelper carries out by calling into the
 * native library.
 */
package org.mozilla.experiments.nimbus.internal

interface NimbusStringHelperInterface {
    
    fun `getUuid`(`template`: kotlin.String): kotlin.String?
    
    fun `stringFormat`(`template`: kotlin.String, `uuid`: kotlin.String? = null): kotlin.String
    
    companion object
}
