// Stand-in for Create: Numismatics' BankAccount.
package dev.ithundxr.createnumismatics.content.backend;

public class BankAccount {
	private int balance;
	public int getBalance() { return balance; }
	public void deposit(int amount) { balance += amount; }
	public boolean deduct(int amount) {
		if (balance < amount) { return false; }
		balance -= amount;
		return true;
	}
}
