/*
 * Combines several descriptor scopes into one by forwarding each call to every delegate in list
 * order. The add methods let each delegate append into the same result collection. The name
 * queries concatenate each delegate's list, so a name offered by two delegates appears twice.
 */
package scope

import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import naming.Name

class CompositeScope(val delegates: List<DescriptorScope>) : DescriptorScope {
    /**
     * With no delegates, every add call leaves result unchanged and every name query returns an
     * empty list.
     */
    override fun addConstructors(thisDescriptor: ClassDescriptor, result: MutableList<ConstructorDescriptor>) {
        delegates.forEach { it.addConstructors(thisDescriptor, result) }
    }

    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> =
            delegates.flatMap { it.getFunctionNames(thisDescriptor) }

    override fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<DeclarationDescriptor>) {
        delegates.forEach { it.addFunctions(thisDescriptor, name, result) }
    }

    override fun getPropertyNames(thisDescriptor: ClassDescriptor): List<Name> =
            delegates.flatMap { it.getPropertyNames(thisDescriptor) }

    override fun addProperties(thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<DeclarationDescriptor>) {
        delegates.forEach { it.addProperties(thisDescriptor, name, result) }
    }
}
