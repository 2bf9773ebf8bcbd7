// Stand-in for Create: Numismatics' mod class and its bank; host: getOrCreateAccount.
package dev.ithundxr.createnumismatics;

import java.util.*;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

public class Numismatics {
	public static final Bank BANK = new Bank();
	public static class Bank {
		private final Map<UUID, BankAccount> accounts = new HashMap<>();
		public BankAccount getAccount(UUID owner) { return accounts.get(owner); }
		public BankAccount getOrCreateAccount(UUID owner) { return accounts.computeIfAbsent(owner, id -> new BankAccount()); }
	}
}
