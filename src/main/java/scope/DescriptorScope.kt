/*
 * Describes a source of extra members for a class descriptor. Constructors, functions and
 * properties are appended into a collection the caller supplies, while function and property names
 * are listed so the caller can then ask for members by name.
 */
package scope

import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import naming.Name

interface DescriptorScope {
    fun addConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ConstructorDescriptor>)

    fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name>
    fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<DeclarationDescriptor>)

    fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name>
    fun addProperties(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<DeclarationDescriptor>)

    companion object {
        // An empty composite that adds nothing and reports no names.
        val EMPTY = CompositeScope(emptyList())
    }
}
